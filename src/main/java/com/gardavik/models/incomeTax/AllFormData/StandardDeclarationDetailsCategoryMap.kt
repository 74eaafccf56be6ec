package com.gardavik.models.incomeTax.AllFormData

/**
 * The standard declarations keyed by their category id (as text), e.g. {"5": [DeclaredComponent, ...]}.
 */
class StandardDeclarationDetailsCategoryMap : HashMap<String, ArrayList<DeclaredComponent>>()
