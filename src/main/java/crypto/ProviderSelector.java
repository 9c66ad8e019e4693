/*
 * Creates a JCA object through a ProviderOperation, choosing providers by strategy. Strategy 0
 * tries the installed preferred providers in order and then falls back to the default lookup.
 * Strategy 1 uses the default lookup only. Strategy 2 and any other value try a longer preferred
 * list and throw if none of them works.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

public final class ProviderSelector {
    public final int strategy;
    public final ProviderOperation operation;

    public ProviderSelector(ProviderOperation operation, int strategy) {
        this.strategy = strategy;
        this.operation = operation;
    }

    public Object createWithProviders(String algorithm) throws GeneralSecurityException {
        switch (strategy) {
            case 0:
                String[] preferredProviders =
                        new String[] {
                            "GmsCore_OpenSSL", // GmsCore OpenSSL provider
                            "AndroidOpenSSL"
                        };
                List<Provider> providers = new ArrayList<>();
                for (int i = 0; i < preferredProviders.length; i++) {
                    // Security.getProvider returns null for a provider that is not installed;
                    // those are skipped, and the installed ones keep their listed order.
                    Provider provider = Security.getProvider(preferredProviders[i]);
                    if (provider == null) {
                        continue;
                    }
                    providers.add(provider);
                }

                Exception exception = null;
                for (Provider p : providers) {
                    try {
                        // The first provider that creates the object is used, and later providers
                        // are not tried.
                        return operation.create(algorithm, p);
                    } catch (Exception e) {
                        if (exception == null) {
                            exception = e;
                        }
                    }
                }
                // No preferred provider worked, use the default one
                return operation.create(algorithm, null);
            case 1:
                return operation.create(algorithm, null);
            // Unknown strategy values also land here. This list adds Conscrypt and has no fallback
            // to the default lookup.
            case 2:
            default:
                preferredProviders =
                        new String[] {
                                "GmsCore_OpenSSL", // GmsCore OpenSSL provider
                                "AndroidOpenSSL",
                                "Conscrypt"
                        };
                providers = new ArrayList<>();
                for (int i = 0; i < preferredProviders.length; i++) {
                    Provider provider = Security.getProvider(preferredProviders[i]);
                    if (provider == null) {
                        continue;
                    }
                    providers.add(provider);
                }

                exception = null;
                for (Provider p : providers) {
                    try {
                        return operation.create(algorithm, p);
                    } catch (Exception e) {
                        // Only the first failure is kept, as the cause of the thrown exception. If
                        // no preferred provider is installed, the cause is null.
                        if (exception == null) {
                            exception = e;
                        }
                    }
                }
                throw new GeneralSecurityException("No good Provider found.", exception);
        }
    }
}
