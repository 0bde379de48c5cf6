package com.valdatia.timesmedia.valdatia

import android.content.SharedPreferences
import org.kodein.di.TypeReference

// Type token for the SharedPreferences instance looked up by the DevService binding
class InjectionsDepInjectSpecialInlinedInstanceClosure1x10x1 : TypeReference<SharedPreferences>()
