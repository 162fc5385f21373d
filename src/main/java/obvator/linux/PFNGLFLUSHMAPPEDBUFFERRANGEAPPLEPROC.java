/*
 * Bridges native functions that take a C int followed by two C longs and return nothing. allocate
 * exposes a Java Function as a native function pointer, and invoke calls native code through a
 * given address. The Java long parameters pair with the C_LONG layouts in FUNCTION_DESCRIPTOR, and
 * invokeExact depends on that pairing.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC {

    PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC() {
    }

    public interface Function {
        /**
         * offset and size are Java long to match the two C_LONG layouts.
         */
        void apply(int target, long offset, long size);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_LONG,
        obvator_h.C_LONG
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC.Function.class, "apply", PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFLUSHMAPPEDBUFFERRANGEAPPLEPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int target, long offset, long size) {
        try {
            // If the offset or size parameter were changed to int, invokeExact would throw a type
            // mismatch, which the catch then rethrows as AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr,target, offset, size);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
