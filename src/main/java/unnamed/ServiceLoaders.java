/*
 * Returns one-element iterators of fixed coroutine services, either an Android main dispatcher
 * factory or an Android exception pre-handler, in place of a service file lookup; each call builds
 * a fresh instance and list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Supplies fixed service implementations in place of a ServiceLoader lookup.
 */
public final class ServiceLoaders {

    public static Iterator loadMainDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Any construction failure becomes a ServiceConfigurationError, the type ServiceLoader
            // raises, keeping the cause; the message may be null.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
