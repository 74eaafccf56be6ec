/*
 * Serves a caller-built list of fragments to a ViewPager2 in list order, returning each listed
 * instance itself rather than creating one.
 */
package com.gardavik.adapters.myTeam

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyTeamViewPagerAdapter(activity: FragmentActivity, private val pages: List<Fragment>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
