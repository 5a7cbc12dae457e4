package unnamed

import dagger.Module

/** The shell's network bindings: the home and drawer API and the web page presenter. */
@Module(includes = [ServiceProvidersModule::class])
class NetworkModule
