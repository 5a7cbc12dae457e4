/*
 * A PromptResponse that carries no data of its own.
 */
package com.taldavo.android.prompts.models

class ExamplePromptResponse : PromptResponse
