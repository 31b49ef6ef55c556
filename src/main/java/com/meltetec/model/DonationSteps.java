package com.meltetec.model;

/**
 * One step of a relief-package item.
 */
public class DonationSteps {
}
