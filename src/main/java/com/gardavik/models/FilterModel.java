package com.gardavik.models;

import java.io.Serializable;

/**
 * The filter a list screen hands to FilterActivity and gets back from it.
 */
public class FilterModel implements Serializable {
}
