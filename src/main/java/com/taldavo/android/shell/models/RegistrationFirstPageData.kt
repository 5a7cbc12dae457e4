/*
 * Holds the data collected on the first registration page, built through a fluent builder nested
 * in the companion object. Each builder setter stores one value and returns the same builder, so
 * calls can be chained in any order before build(). build() passes the builder to the constructor,
 * which copies every builder field into this object; any field never set stays null.
 */
package com.taldavo.android.shell.models

/**
 * Only the builder can supply values here, and the properties stay mutable vars after
 * construction.
 */
class RegistrationFirstPageData(builder: RegistrationFirstPageDataBuilder) {
    var fullName: String? = null
    var medium: String? = null
    var type: String? = null
    var context: String? = null
    var emailId: String? = null
    var password: String? = null
    var device: String? = null
    var sessionId: String? = null
    var visitorId: String? = null
    var loginPageUrl: String? = null
    var gId: String? = null
    /**
     * Filled from the builder's trackingId; the name differs between builder and model.
     */
    var trackingKeyId: Int? = null

    /**
     * Copies the builder's current values, so builder calls made after build() do not change this
     * instance.
     */
    init {
        fullName = builder.fullName
        medium = builder.medium
        type = builder.type
        context = builder.context
        trackingKeyId = builder.trackingId
        emailId = builder.emailId
        password = builder.password
        device = builder.device
        sessionId = builder.sessionId
        loginPageUrl = builder.loginPageUrl
        gId = builder.gId
        visitorId = builder.visitorId
    }

    companion object {
        class RegistrationFirstPageDataBuilder {

            fun emailId(emailId: String?): RegistrationFirstPageDataBuilder {
                this.emailId = emailId
                return this
            }

            /**
             * The public setter name is googleId, but it writes the gId field.
             */
            fun googleId(gId: String): RegistrationFirstPageDataBuilder {
                this.gId = gId
                return this
            }

            fun visitorId(visitorId: String?): RegistrationFirstPageDataBuilder {
                this.visitorId = visitorId
                return this
            }

            fun fullName(fullName: String?): RegistrationFirstPageDataBuilder {
                this.fullName = fullName
                return this
            }

            /**
             * This setter and those for type, context, trackingId, device, loginPageUrl and
             * googleId take non-null arguments, while the others accept null.
             */
            fun medium(medium: String): RegistrationFirstPageDataBuilder {
                this.medium = medium
                return this
            }

            fun type(type: String): RegistrationFirstPageDataBuilder {
                this.type = type
                return this
            }

            fun context(context: String): RegistrationFirstPageDataBuilder {
                this.context = context
                return this
            }

            fun trackingId(trackingId: Int): RegistrationFirstPageDataBuilder {
                this.trackingId = trackingId
                return this
            }

            fun password(password: String?): RegistrationFirstPageDataBuilder {
                this.password = password
                return this
            }

            fun device(device: String): RegistrationFirstPageDataBuilder {
                this.device = device
                return this
            }

            fun sessionId(sessionId: String?): RegistrationFirstPageDataBuilder {
                this.sessionId = sessionId
                return this
            }

            fun loginPageUrl(loginPageUrl: String): RegistrationFirstPageDataBuilder {
                this.loginPageUrl = loginPageUrl
                return this
            }

            var trackingId: Int? = null
            var fullName: String? = null
            /**
             * Starts as null, because fullName is still null when this initializer runs. Later
             * fullName() calls do not update it.
             */
            var emailId: String? = fullName
            var medium: String? = null
            var type: String? = null
            var context: String? = null
            var password: String? = null
            var device: String? = null
            var sessionId: String? = null
            var loginPageUrl: String? = null
            var gId: String? = null
            var visitorId: String? = null

            /**
             * Each call creates a new instance from the builder's values at that moment, so one
             * builder can produce several snapshots.
             */
            fun build(): RegistrationFirstPageData {
                return RegistrationFirstPageData(this)
            }

        }
    }

    /**
     * The googleId label prints the gId value, and trackingKeyId prints the value copied from the
     * builder's trackingId.
     */
    override fun toString(): String {
        return "RegistrationFirstPageData(fullName=$fullName, medium=$medium, type=$type, context=$context, " +
                "trackingKeyId=$trackingKeyId, emailId=$emailId, password=$password, device=$device, " +
                "sessionId=$sessionId, loginPageUrl=$loginPageUrl, googleId=$gId)"
    }


}
