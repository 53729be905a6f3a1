// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

/** A value made on first use by its supplier; empty when there is none or after invalidate(). */
public final class LazyOptional<T> {
    private static final LazyOptional<Object> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private boolean resolved;
    private T value;
    private boolean valid = true;

    private LazyOptional(@Nullable Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(@Nullable Supplier<? extends T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    public boolean isPresent() { return valid && supplier != null; }

    private @Nullable T getValue() {
        if (!isPresent()) return null;
        // Forge resolves under a lock and logs a warning when the supplier gives null; this stub
        // resolves without synchronisation and caches a null result silently.
        if (!resolved) {
            value = supplier.get();
            resolved = true;
        }
        return value;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T val = getValue();
        if (val != null) consumer.accept(val);
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        return isPresent() ? of(() -> {
            T val = getValue();
            return val == null ? null : mapper.apply(val);
        }) : empty();
    }

    public T orElse(T other) {
        T val = getValue();
        return val != null ? val : other;
    }

    public Optional<T> resolve() { return Optional.ofNullable(getValue()); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public void invalidate() {
        if (this != EMPTY) valid = false;
    }
}
