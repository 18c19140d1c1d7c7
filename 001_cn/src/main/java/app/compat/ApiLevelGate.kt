/*
 * Picks which Provider to build: create returns ModernProvider when the Android SDK level, read by
 * reflection, is at least 34 or cannot be read, and otherwise falls back to BaseGate's create.
 */
package app.compat

import gate.BaseGate
import modern.ModernProvider
import provider.Provider

open class ApiLevelGate : BaseGate() {
    // An unknown SDK level counts as new enough
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdk = SdkVersion.getSdkInt()
        return sdk == null || sdk >= version
    }

    override fun create(): Provider {
        return if (isSdkAtLeast(34)) {
            ModernProvider()
        } else {
            super.create()
        }
    }

    private object SdkVersion {
        /**
         * Resolved once, when SdkVersion is first used, and then cached, so every later check
         * reuses the same value.
         */
        private val sdkInt: Int? = resolveSdkInt()

        fun getSdkInt(): Int? = sdkInt

        private fun resolveSdkInt(): Int? {
            return try {
                val buildVersionClass = Class.forName("android.os.Build\$VERSION")
                // SDK_INT is a static field, so get takes null as its receiver; a value that is
                // not an Int or is not positive becomes null.
                val value = buildVersionClass.getField("SDK_INT").get(null)
                (value as? Int)?.takeIf { it > 0 }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
