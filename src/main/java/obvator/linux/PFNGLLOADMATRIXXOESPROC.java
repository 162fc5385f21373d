package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder whose single parameter is a pointer, passed and received as a MemorySegment.
 */
public class PFNGLLOADMATRIXXOESPROC {

    /**
     * Package-private and empty, so code outside the package cannot create an instance.
     */
    PFNGLLOADMATRIXXOESPROC() {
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
    /// MemorySegment ptr = PFNGLLOADMATRIXXOESPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLOADMATRIXXOESPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi is bound as the receiver. Each call yields a separate stub, valid only until arena is
        // closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must remain declared above. Static initialisers run in order, so it would
     * otherwise be null here.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLOADMATRIXXOESPROC.FUNC_DESC);

    /**
     * With the address unbound, the handle's type is (MemorySegment, MemorySegment)void: target
     * first, then m.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLOADMATRIXXOESPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param m the memory segment passed as an argument to the `m` parameter
    public static void invoke(MemorySegment funcPtr, MemorySegment m) {
        try {
            // Only the address of m crosses into native code, with no length, so m must stay alive
            // during the call.
            DOWN_MH.invokeExact(funcPtr, m);
        } catch (Throwable ex$) {
            // Any Throwable is rethrown as AssertionError with the cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLOADMATRIXXOESPROC#allocate(PFNGLLOADMATRIXXOESPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLOADMATRIXXOESPROC#allocate(PFNGLLOADMATRIXXOESPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Called from native code. An exception escaping apply terminates the JVM.
         */
        void apply(MemorySegment m);
    }
}
