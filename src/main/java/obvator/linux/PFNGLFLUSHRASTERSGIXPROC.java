/*
 * Bridges native functions with no arguments and no result. invoke calls one at a given address,
 * and allocate makes a Java Function into a native address that native code can call. Since
 * FUNCTION_DESCRIPTOR is empty, each call moves control only and no data.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHRASTERSGIXPROC {

    PFNGLFLUSHRASTERSGIXPROC() {
    }

    public interface Function {
        void apply();
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFLUSHRASTERSGIXPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFLUSHRASTERSGIXPROC.Function.class, "apply", PFNGLFLUSHRASTERSGIXPROC.FUNCTION_DESCRIPTOR);

    /**
     * fi must outlive native use of the stub only as long as scope stays open, since scope owns
     * the stub.
     */
    public static MemorySegment allocate(PFNGLFLUSHRASTERSGIXPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFLUSHRASTERSGIXPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFLUSHRASTERSGIXPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFLUSHRASTERSGIXPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr) {
        try {
            // With no arguments, funcPtr is the only value that reaches the downcall handle.
            DOWNCALL_HANDLE.invokeExact(funcPtr);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
