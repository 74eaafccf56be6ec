package com.gardavik.fragments.reimbursement

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The activity a fragment is attached to, as the fragments of the app's bases name it. */
fun Fragment.getLifecycleActivity(): FragmentActivity? = activity
