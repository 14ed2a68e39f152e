/*
 * Shows a web page in a WebView, with navigation handled by the supplied client and page-to-app
 * calls routed through the JS bridge. Because its dependencies come in through the constructor,
 * the system can only recreate it through a FragmentFactory such as DeviceLimitFragmentFactory.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.brinotor.android.nms.features.authentication.devicelimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.brinotor.android.nms.databinding.DeviceLimitFragmentBinding

internal class DeviceLimitFragment(
    private val url: String,
    private val client: DeviceLimitClient,
    private val jsBridge: DeviceLimitJsBridge
) : Fragment() {

    private var _binding: DeviceLimitFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = DeviceLimitFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webViewSetup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself stays
        // alive.
        _binding = null
    }

    private fun webViewSetup() {
        binding.webView.apply {
            // Whatever implements DeviceLimitClient must also extend WebViewClient, or this cast
            // throws.
            webViewClient = client as WebViewClient
            // Inside apply, a bare url would be the WebView's own url, not the fragment's.
            loadUrl(this@DeviceLimitFragment.url)
            settings.javaScriptEnabled = true
            jsBridge.addJavascriptInterfaces(this)
        }
    }
}
