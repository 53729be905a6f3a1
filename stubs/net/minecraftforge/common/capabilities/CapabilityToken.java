// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass so that its type argument stays readable. */
public abstract class CapabilityToken<T> {
    /** The binary name of the type argument (its raw class when it is generic itself). */
    String getType() {
        if (getClass().getGenericSuperclass() instanceof ParameterizedType superclass) {
            Type argument = superclass.getActualTypeArguments()[0];
            if (argument instanceof ParameterizedType generic) argument = generic.getRawType();
            if (argument instanceof Class<?> type) return type.getName();
        }
        throw new IllegalStateException("Cannot read the type of " + getClass().getName() + "; make it as new CapabilityToken<Type>(){}");
    }
}
