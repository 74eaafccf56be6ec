/*
 * Callback with the id and name of the option the user picked.
 */
package com.gardavik.listeners

interface ITOptiomsListner {
    fun onItOptionClick(id: String, name: String)
}
