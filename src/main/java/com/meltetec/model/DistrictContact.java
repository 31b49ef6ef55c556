package com.meltetec.model;

/**
 * A row of the district contact list (DistrictContactActivity). Nothing fills that list yet, so the
 * row carries no data.
 */
public class DistrictContact {
}
