package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder for one pointer parameter, passed as a MemorySegment in both directions.
 */
public class PFNGLLOADTRANSPOSEMATRIXXOESPROC {

    /**
     * Package-private and empty, so no instances are made outside the package.
     */
    PFNGLLOADTRANSPOSEMATRIXXOESPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_POINTER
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
    /// MemorySegment ptr = PFNGLLOADTRANSPOSEMATRIXXOESPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLOADTRANSPOSEMATRIXXOESPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Binds fi as receiver. Every call allocates a fresh stub that is usable only while arena
        // is open.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * Keep FUNC_DESC declared above. Static fields initialise in order, so it would otherwise be
     * read as null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLOADTRANSPOSEMATRIXXOESPROC.FUNC_DESC);

    /**
     * Without a bound address, the type is (MemorySegment, MemorySegment)void.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLOADTRANSPOSEMATRIXXOESPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param m the memory segment passed as an argument to the `m` parameter
    public static void invoke(MemorySegment funcPtr, MemorySegment m) {
        try {
            // Native code receives just the address of m, with no length, so m must stay alive
            // until the call returns. Types must match exactly.
            DOWN_MH.invokeExact(funcPtr, m);
        } catch (Throwable ex$) {
            // Checked and unchecked failures are both rethrown as AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLOADTRANSPOSEMATRIXXOESPROC#allocate(PFNGLLOADTRANSPOSEMATRIXXOESPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLOADTRANSPOSEMATRIXXOESPROC#allocate(PFNGLLOADTRANSPOSEMATRIXXOESPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Invoked by native code. An uncaught exception terminates the JVM.
         */
        void apply(MemorySegment m);
    }
}
