package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder. The last parameter is a pointer, so invoke and apply take a MemorySegment
 * there.
 */
public class PFNGLLISTPARAMETERFVSGIXPROC {

    /**
     * Package-private and empty, so code outside the package cannot create an instance.
     */
    PFNGLLISTPARAMETERFVSGIXPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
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
    /// MemorySegment ptr = PFNGLLISTPARAMETERFVSGIXPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLISTPARAMETERFVSGIXPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi is bound as receiver. The stub is freed with arena, and each call creates another
        // one.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * Keep FUNC_DESC declared above. Static fields initialise top to bottom, so the reference
     * would otherwise be null.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLISTPARAMETERFVSGIXPROC.FUNC_DESC);

    /**
     * Unbound, so the handle's type is (MemorySegment, int, int, MemorySegment)void, with the
     * address first.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLISTPARAMETERFVSGIXPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param list the value for the `list` parameter
    /// @param pname the value for the `pname` parameter
    /// @param params the memory segment passed as an argument to the `params` parameter
    public static void invoke(MemorySegment funcPtr, int list, int pname, MemorySegment params) {
        try {
            // Only the address of params is passed, so native code sees no bounds and params must
            // stay alive during the call. Types must match exactly for invokeExact.
            DOWN_MH.invokeExact(funcPtr, list, pname, params);
        } catch (Throwable ex$) {
            // Any failure, checked or not, is wrapped in AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLISTPARAMETERFVSGIXPROC#allocate(PFNGLLISTPARAMETERFVSGIXPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLISTPARAMETERFVSGIXPROC#allocate(PFNGLLISTPARAMETERFVSGIXPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Called from native code. An exception escaping apply terminates the JVM.
         */
        void apply(int list, int pname, MemorySegment params);
    }
}
