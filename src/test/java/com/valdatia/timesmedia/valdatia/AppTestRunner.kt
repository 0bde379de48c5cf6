package com.valdatia.timesmedia.valdatia

import javax.inject.Named
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox.TestEnvironmentSpec
import org.robolectric.internal.ShadowProvider
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Runs the app under Robolectric as a phone starts it: the manifest's content providers (Firebase's and Picasso's
 * initialisers) are installed before App.onCreate, which Robolectric does not do by default.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass,
    defaultInjector().bind(TestEnvironmentSpec::class.java, TestEnvironmentSpec(ProvidersFirstEnvironment::class.java)).build()) {

    /**
     * The parameters are those of AndroidTestEnvironment, filled in by the injector by name; the
     * binding in the class header puts this environment in place.
     */
    class ProvidersFirstEnvironment(
        @Named("runtimeSdk") runtimeSdk: Sdk,
        @Named("compileSdk") compileSdk: Sdk,
        shadowProviders: Array<ShadowProvider>,
        lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>
    ) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
        init {
            // With this set, the manifest's providers are created before the application's
            // onCreate, as on a device.
            setInstallContentProviders(true)
        }
    }
}
