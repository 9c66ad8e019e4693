package registry

/** The key half of a registry entry (SocialRegisterAction2 kind 5 pairs it with its registrytype.RegistryType). */
class RegistryKey
