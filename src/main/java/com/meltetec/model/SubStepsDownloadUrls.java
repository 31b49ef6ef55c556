package com.meltetec.model;

/**
 * One download link of a sub-step.
 */
public class SubStepsDownloadUrls {
}
