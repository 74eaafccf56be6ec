/*
 * Builds its view in code as a bare ImageView and fills it with Picasso.
 */
package com.gardavik.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.gardavik.R
import com.squareup.picasso.Picasso

import java.io.File

/** Shows one image: argument PATH is a URL when TYPE is "1", a local file when TYPE is "2". */
class ImageDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(requireContext())
        val path = arguments?.getString("PATH")
        // Without a PATH, the dialog shows an empty ImageView.
        if (!path.isNullOrEmpty()) {
            // Any TYPE other than "2", including a missing one, loads PATH as a URL string.
            val request = if (arguments?.getString("TYPE") == "2") Picasso.get().load(File(path)) else Picasso.get().load(path)
            // profile_pic shows until the load finishes.
            request.placeholder(R.drawable.profile_pic).into(imageView)
        }
        return imageView
    }
}
