/*
 * Wraps native functions that take four C ints and return nothing. allocate turns a Java Function
 * into a callable native stub, and invoke calls a native function through its address.
 * FUNCTION_DESCRIPTOR is shared by the upcall and the downcall handle, so the argument order
 * variable, input, mapping, componentUsage must stay the same in the interface, the descriptor and
 * invoke.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFINALCOMBINERINPUTNVPROC {

    PFNGLFINALCOMBINERINPUTNVPROC() {
    }

    public interface Function {
        void apply(int variable, int input, int mapping, int componentUsage);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFINALCOMBINERINPUTNVPROC.FUNCTION_DESCRIPTOR;
    }

    /**
     * Bound to a receiver only in allocate, so one static handle serves every Function instance.
     */
    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFINALCOMBINERINPUTNVPROC.Function.class, "apply", PFNGLFINALCOMBINERINPUTNVPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLFINALCOMBINERINPUTNVPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFINALCOMBINERINPUTNVPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFINALCOMBINERINPUTNVPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFINALCOMBINERINPUTNVPROC.FUNCTION_DESCRIPTOR);

    /**
     * Swapping two of the int arguments still compiles and runs, because all four have the same
     * type, so the order must be checked by hand.
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int variable, int input, int mapping, int componentUsage) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,variable, input, mapping, componentUsage);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
