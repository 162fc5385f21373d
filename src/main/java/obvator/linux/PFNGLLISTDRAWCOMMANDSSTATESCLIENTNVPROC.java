package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only holder for a seven-parameter signature: int, int, four pointers, int.
 */
public class PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC {

    /**
     * Package-private and empty, so code outside the package cannot create an instance.
     */
    PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC() {
        // Should not be called directly
    }

    /// The function pointer signature, expressed as a `FunctionDescriptor`
    private static final FunctionDescriptor FUNC_DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
        obvator_h.C_POINTER,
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
    /// MemorySegment ptr = PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC.allocate(fi, arena);
    /// }
    ///
    /// In particular, the obtained function pointer will call the `apply` method in
    /// `fi`, with the same parameters and the same return value (if any). See the
    /// {@link PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC.Function} functional interface description for more information.
    ///
    /// The upcall stub stays valid as long as {@code arena} is alive.
    ///
    /// @param fi the functional interface instance that the upcall stub will wrap.
    /// @param arena the arena used to allocate the returned upcall stub
    ///
    /// @return an upcall stub, as a function pointer, that wraps the {@code fi} interface instance
    /// and allocated in the {@code arena} scope
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi becomes the bound receiver. Each call allocates a new stub that must not be called
        // once arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), FUNC_DESC, arena);
    }

    /**
     * FUNC_DESC must be declared first. Static fields initialise in source order, so a later
     * declaration would leave it null here.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class,
        "apply",
        PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC.FUNC_DESC);

    /**
     * The unbound address adds one leading parameter, making eight in all: (MemorySegment, int,
     * int, MemorySegment x4, int)void.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC.FUNC_DESC);

    /// Calls the native function at the address {@code funcPtr}, which must match
    /// this function pointer type, with the given arguments.
    ///
    /// @param funcPtr the address of a native function described by this function pointer type
    /// @param list the value for the `list` parameter
    /// @param segment the value for the `segment` parameter
    /// @param indirects the memory segment passed as an argument to the `indirects` parameter
    /// @param sizes the memory segment passed as an argument to the `sizes` parameter
    /// @param states the memory segment passed as an argument to the `states` parameter
    /// @param fbos the memory segment passed as an argument to the `fbos` parameter
    /// @param count the value for the `count` parameter
    public static void invoke(MemorySegment funcPtr, int list, int segment, MemorySegment indirects, MemorySegment sizes, MemorySegment states, MemorySegment fbos, int count) {
        try {
            // Arguments must follow the descriptor order exactly, and their static types must
            // match for invokeExact. Only the addresses of the four segments are passed, so the
            // native side cannot see their sizes, and each must stay alive for the call.
            DOWN_MH.invokeExact(funcPtr, list, segment, indirects, sizes, states, fbos, count);
        } catch (Throwable ex$) {
            // Every Throwable is rethrown as AssertionError with the cause attached.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /// A functional interface representing an upcall from native code.
    ///
    /// The `apply` method in this interface is thus bound to one or more native
    /// functions described by this function pointer type.
    ///
    /// Instances of this interface can be turned into function pointers via the {@link PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC#allocate(PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC.Function, Arena)}
    /// method. See the documentation in the {@link PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC#allocate(PFNGLLISTDRAWCOMMANDSSTATESCLIENTNVPROC.Function, Arena)} method
    /// for more details.
    public interface Function {

        /**
         * Called from native code, with parameters in descriptor order. An exception escaping
         * apply terminates the JVM.
         */
        void apply(int list, int segment, MemorySegment indirects, MemorySegment sizes, MemorySegment states, MemorySegment fbos, int count);
    }
}
