package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder for a one-int signature. invoke and apply each take a single int after the
 * address.
 */
public class PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC {

    /**
     * Package-private and empty, so no instances are made outside the package.
     */
    PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    public static FunctionDescriptor descriptor() {
        return FUNC_DESC;
    }

    /// Allocates a new upcall stub, as a function pointer, that wraps the {@code fi}
    /// interface instance.
    /// {@snippet lang=java :
    /// import obvator.linux.*;
    ///
    /// MemorySegment ptr = PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Binds fi as the receiver of apply. Each call creates a new stub, usable only while arena
        // is alive.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC is declared earlier so it is initialised before this call. Moving it below would
     * pass null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC.FUNC_DESC);

    /**
     * The handle's type is (MemorySegment, int)void, with the target address first.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param mask the value for the `mask` parameter
    public static void invoke(MemorySegment funcPtr, int mask) {
        try {
            // invokeExact demands the exact call-site type. A long mask or an assigned result
            // throws WrongMethodTypeException.
            DOWN_MH.invokeExact(funcPtr, mask);
        } catch (Throwable ex$) {
            // Checked and unchecked failures alike are rethrown as AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC#allocate(PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC#allocate(PFNGLLOADIDENTITYDEFORMATIONMAPSGIXPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Invoked by native code. An uncaught exception in apply terminates the JVM.
         */
        void apply(int mask);
    }
}
