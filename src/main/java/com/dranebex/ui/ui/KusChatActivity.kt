/*
 * Shows the SDK's chat navigation graph inside one activity and hands the launching intent's
 * extras to the graph as its start arguments.
 */
package com.dranebex.ui.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.dranebex.ui.R

/**
 * Hosts the chat screens (the SDK's navigation graph); `Dranebex.open()` and chat notifications
 * start it. A notification names the conversation to open in "openConversationWithId".
 */
class KusChatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that the window and the views AppCompat
        // creates use it.
        setTheme(R.style.KusAppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kus_activity_chat)
        // On recreation the fragment manager restores the host and its back stack, so adding the
        // host again would start a second graph.
        if (savedInstanceState == null) {
            // The conversation list starts the graph and opens a notification's conversation itself
            val host = NavHostFragment.create(R.xml.kus_nav_graph, intent.extras)
            // commitNow attaches the host at once, so its navController can be used on the lines
            // that follow.
            supportFragmentManager.beginTransaction()
                .replace(R.id.kus_nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            // Otherwise (Help) a new conversation opens over the list, which "up" returns to
            if (intent.getStringExtra("openConversationWithId") == null) {
                host.navController.navigate(R.id.action_open_conversation)
            }
        }
    }
}
