package selection

/** A list screen's first selection (SocialRegisterAction2 kind 2 keeps it in the screen's state while none is set). */
class InitialSelection
