// Evaluated once when the scripting console opens, before the first typed command.
