/*
 * Receives the required app version from settings and checks whether the fixed current version
 * 3.0.3 still meets it, writing the result to isSupportedVersion. A supported result also launches
 * SupportedVersionCoroutine in the view model scope.
 */
package app.home

import androidx.lifecycle.viewModelScope
import com.talvelin.app.presentation.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VersionCollector(private val viewModel: MainViewModel) : FlowCollector<String> {
    override suspend fun emit(version: String) {
        // Matches exactly three dot-separated non-negative integers without leading zeros, such as
        // 3.0.3 or 10.2.0; 03.1.0 and 3.1 do not match.
        val regex = "^([1-9]\\d*|0)(\\.(([1-9]\\d*)|0)){2}$".toRegex()
        val isAValidVersion = regex.matches(version)
        val isBuildUnderReview = if (!isAValidVersion) false else (version == "3.0.3")
        // an invalid version or one equal to 3.0.3 counts as supported
        val isSupportedVersion =
            if (!isAValidVersion) true else if (isBuildUnderReview) true else isVersionSupported(
                version
            )

        viewModel.updateState(SetForceUpdateLambda(isSupportedVersion))

        if (isSupportedVersion) {
            // This launch runs on its own, so emit returns without waiting for it.
            viewModel.viewModelScope.launch { SupportedVersionCoroutine(viewModel)() }
        }
    }

    // compares 3.0.3 part by part with the given version, missing parts count as 0
    private fun isVersionSupported(version: String): Boolean {
        val currentParts = "3.0.3".split(".").map { it.toInt() }
        // The regex allows only digit parts, so toInt fails only on a value too large for Int.
        val requiredParts = version.split(".").map { it.toInt() }
        val max = Math.max(currentParts.size, requiredParts.size)
        // The range 0..max includes max, one step past the last part, where getOrNull gives 0 on
        // both sides and the comparison has no effect.
        for (index in 0..max) {
            val current = currentParts.getOrNull(index) ?: 0
            val required = requiredParts.getOrNull(index) ?: 0
            // Example: a required 3.1.0 compares 3 with 3, then 0 with 1, so it returns false; a
            // required 2.9.9 has 3 above 2 and stops, so it returns true.
            if (current < required) return false
            if (current > required) break
        }
        return true
    }
}
