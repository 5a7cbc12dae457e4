package com.taldavo.android.prompts.models

/**
 * Marker interface for the data a prompt view is shown with
 */
interface PromptPayload
