package unnamed

/** Records that the user answered or put off this prompt, which keeps it off the home page for 30 days. */
fun ConfigManager.savePromptState(userId: String, promptId: Int) = savePrompt(userId, promptId)
