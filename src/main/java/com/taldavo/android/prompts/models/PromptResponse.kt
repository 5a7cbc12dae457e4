package com.taldavo.android.prompts.models

/**
 * Classes that represent a prompt response
 * should implement this interface
 */
interface PromptResponse
