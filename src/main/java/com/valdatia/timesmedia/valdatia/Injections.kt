/*
 * Builds the app's Kodein dependency graph from the Application. Platform objects are bound as
 * fixed instances. SharedPreferences and the services are singletons, made on first request and
 * then reused. The Cosmos config and Cosmos bindings are providers, so they are rebuilt on every
 * lookup. The creator code for those bindings lives in the separate closure classes.
 */
package com.valdatia.timesmedia.valdatia

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.model.CosmosCoreConfig
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.valdatia.timesmedia.valdatia.business.AnalyticsService
import com.valdatia.timesmedia.valdatia.business.CosmosAdService
import com.valdatia.timesmedia.valdatia.business.CosmosService
import com.valdatia.timesmedia.valdatia.business.DevService
import com.valdatia.timesmedia.valdatia.business.FirebasePushNotificationService
import com.valdatia.timesmedia.valdatia.business.PublicationUi
import com.valdatia.timesmedia.valdatia.business.UserService
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Kodein.lazy defers running this binding block until the returned container is first accessed.
 */
fun depInject(app: Application): Kodein = Kodein.lazy {
    bind<Application>() with instance(app)
    bind<Context>() with instance(app.applicationContext)
    bind<Resources>() with instance(app.applicationContext.resources)

    // This is the application context's theme, not an activity theme.
    bind<Resources.Theme>() with instance(app.applicationContext.theme)

    // The preferences file name comes from a string resource and is opened in private mode once,
    // on first injection.
    bind<SharedPreferences>() with singleton {
        app.getSharedPreferences(
            app.getString(R.string.pref_name),
            Context.MODE_PRIVATE
        )
    }

    bind<CosmosService>() with singleton(creator = InjectionsDepInjectClosure1x2)

    // The PublicationUi binding is served by a CosmosService instance
    bind<PublicationUi>() with singleton(creator = InjectionsDepInjectClosure1x3)

    /// Cosmos
    bind<CosmosCoreConfig>() with provider(InjectionsDepInjectClosure1x4)

    bind<CosmosUiConfig>() with provider(InjectionsDepInjectClosure1x5)

    // With provider, each lookup of Cosmos runs the creator again rather than reusing one object.
    bind<Cosmos>() with provider(InjectionsDepInjectClosure1x6)

    bind<CosmosAdService>() with singleton(creator = InjectionsDepInjectClosure1x7)

    bind<AnalyticsService>() with singleton(creator = InjectionsDepInjectClosure1x8)

    bind<UserService>() with singleton(creator = InjectionsDepInjectClosure1x9)

    bind<DevService>() with singleton(creator = InjectionsDepInjectClosure1x10)

    bind<FirebasePushNotificationService>() with singleton(creator = InjectionsDepInjectClosure1x11)
}
