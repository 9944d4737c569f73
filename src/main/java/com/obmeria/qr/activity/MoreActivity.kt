/*
 * Builds a menu of nine content-type entries, each with a title, an icon, a group and a type id
 * from TypeEnum. The first five go into the basic layout and the four profile or video entries,
 * which also carry a URL string resource, go into the expandable layout. The list is rebuilt in
 * onResume after both containers are cleared. Each row gets a WeblinkLaunchClickListener bound to
 * its entry.
 */
package com.obmeria.qr.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import ui2.BaseActivity
import bean.WebLinkBean
import com.obmeria.qr.R
import com.obmeria.qr.enums.TypeEnum
import app.binding.BaseContentItemBinding
import app.binding.BaseMoreOptionsBinding
import scanner.ui.WeblinkLaunchClickListener
import viewmodel.MoreViewModel
import java.util.ArrayList
import java.util.Objects

class MoreActivity : BaseActivity() {
  /**
   * Same reflective construction as elsewhere, with both reflection failures wrapped in a
   * RuntimeException.
   */
  private val viewModel: MoreViewModel by lazy {
    try {
      MoreViewModel::class.java.newInstance()
    } catch (e: InstantiationException) {
      throw RuntimeException(
        "Cannot create an instance of " + MoreViewModel::class.java,
        e
      )
    } catch (e: IllegalAccessException) {
      throw RuntimeException(
        "Cannot create an instance of " + MoreViewModel::class.java,
        e
      )
    }
  }

  lateinit var binding: BaseMoreOptionsBinding

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val decor = window.decorView
    // Adds the light-status-bar flag on API 23+ only when it is not yet set, leaving other flags
    // intact.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val option = decor.systemUiVisibility
      if (option and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == 0) {
        decor.systemUiVisibility = option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      }
    }
    binding = DataBindingUtil.setContentView<BaseMoreOptionsBinding>(this, R.layout.activity_more)
    binding.lifecycleOwner = this
  }

  public override fun onResume() {
    super.onResume()
    setupToolbar(binding.toolbarBinding)
    setTextFromRes(binding.toolbarBinding, R.string.more)
    // Touching the lazy property forces the view model to be created here.
    Objects.requireNonNull(viewModel)
    val contents = ArrayList<WebLinkBean>()
    contents.add(WebLinkBean(R.string.weblink, R.drawable.ic_more_weblink, 0, TypeEnum.WEBLINK.typeId))
    contents.add(WebLinkBean(R.string.text, R.drawable.ic_more_text, 0, TypeEnum.TEXT.typeId))
    contents.add(WebLinkBean(R.string.mecart, R.drawable.ic_more_mecart, 0, TypeEnum.MECART.typeId))
    contents.add(WebLinkBean(R.string.email, R.drawable.ic_more_email, 0, TypeEnum.EMAIL.typeId))
    contents.add(WebLinkBean(R.string.phoneNumber, R.drawable.ic_more_phone_number, 0, TypeEnum.PHONE_NUMBER.typeId))
    // Group 1 entries take a fifth argument, a URL string resource.
    contents.add(
      WebLinkBean(
        R.string.facebook_profile, R.drawable.ic_facebook_profile, 1, TypeEnum.FACEBOOK_PROFILE.typeId,
        R.string.facebook_url
      )
    )
    contents.add(
      WebLinkBean(
        R.string.twitter_profile, R.drawable.ic_twitter_profile, 1, TypeEnum.TWITTER_PROFILE.typeId,
        R.string.twitter_url
      )
    )
    contents.add(
      WebLinkBean(
        R.string.linkedln_profile, R.drawable.ic_linkedln_profile, 1, TypeEnum.LINKEDLN_PROFILE.typeId,
        R.string.linkedln_url
      )
    )
    contents.add(
      WebLinkBean(
        R.string.youtube_video, R.drawable.ic_youtube_video, 1, TypeEnum.YOUTUBE_VIDEO.typeId,
        R.string.youtube_url
      )
    )
    // Both containers are emptied first because onResume runs on every return to the screen, and
    // otherwise rows would be appended again each time.
    binding.basisLayout.removeAllViews()
    binding.expandLayout.removeAllViews()
    for (content in contents) {
      // Inflated without a parent and not attached, so the root is added by hand to whichever
      // container the group selects.
      val itemBinding = DataBindingUtil.inflate<BaseContentItemBinding>(
        layoutInflater,
        R.layout.item_more,
        null,
        false,
        null
      )
      itemBinding.contentView.setText(resources.getString(content.titleRes))
      itemBinding.iconView.setImageResource(content.iconRes)
      itemBinding.root.setOnClickListener(WeblinkLaunchClickListener(this, content))
      // Group 0 goes to the basic layout; every other group value goes to the expandable layout.
      val layout = if (content.group == 0) {
        binding.basisLayout
      } else {
        binding.expandLayout
      }
      layout.addView(itemBinding.root)
    }
  }

  /**
   * Unlike the result screen, this one opts out of the base activity's ads.
   */
  override fun shouldShowAd(): Boolean {
    return false
  }

  companion object {
    const val INITIAL_VALUE = 0
  }
}
