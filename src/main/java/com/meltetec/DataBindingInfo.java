package com.meltetec;

/**
 * ClassName:DataBindingInfo
 */
public class DataBindingInfo
{
}
