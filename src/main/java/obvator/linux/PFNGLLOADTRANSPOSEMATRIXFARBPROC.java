package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder whose lone parameter is a pointer, so both invoke and apply take a
 * MemorySegment.
 */
public class PFNGLLOADTRANSPOSEMATRIXFARBPROC {

    /**
     * Package-private and empty, so code outside the package cannot create an instance.
     */
    PFNGLLOADTRANSPOSEMATRIXFARBPROC() {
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
    /// MemorySegment ptr = PFNGLLOADTRANSPOSEMATRIXFARBPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLOADTRANSPOSEMATRIXFARBPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi is bound as receiver of apply. Each call makes another stub, tied to arena's
        // lifetime.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must be declared first. Static initialisers run in source order and would
     * otherwise give null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLOADTRANSPOSEMATRIXFARBPROC.FUNC_DESC);

    /**
     * The handle's type is (MemorySegment, MemorySegment)void, with the target address ahead of m.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLOADTRANSPOSEMATRIXFARBPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param m the memory segment passed as an argument to the `m` parameter
    public static void invoke(MemorySegment funcPtr, MemorySegment m) {
        try {
            // Only m's address is passed, and native code cannot see its size, so m must stay
            // alive during the call. invokeExact needs exact types.
            DOWN_MH.invokeExact(funcPtr, m);
        } catch (Throwable ex$) {
            // Any Throwable is rethrown as AssertionError, keeping the original as its cause.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLOADTRANSPOSEMATRIXFARBPROC#allocate(PFNGLLOADTRANSPOSEMATRIXFARBPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLOADTRANSPOSEMATRIXFARBPROC#allocate(PFNGLLOADTRANSPOSEMATRIXFARBPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Called from native code. An exception escaping apply terminates the JVM.
         */
        void apply(MemorySegment m);
    }
}
