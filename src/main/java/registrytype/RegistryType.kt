package registrytype

/** The type half of a registry entry (SocialRegisterAction2 kind 5 pairs it with its registry.RegistryKey). */
class RegistryType
