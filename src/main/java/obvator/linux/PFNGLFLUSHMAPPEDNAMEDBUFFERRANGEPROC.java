/*
 * Bridges native functions that take one C int and two C longs and return nothing. invoke calls
 * the native code at funcPtr with the given arguments, and allocate turns a Java Function into a
 * native entry point tied to an arena. Both handles are built from the same static
 * FUNCTION_DESCRIPTOR.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC {

    PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC() {
    }

    public interface Function {
        void apply(int buffer, long offset, long length);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_LONG,
        obvator_h.C_LONG
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC.Function.class, "apply", PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC.FUNCTION_DESCRIPTOR);

    /**
     * A closed scope makes the returned address invalid, so native code must not keep it past the
     * arena's life.
     */
    public static MemorySegment allocate(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int buffer, long offset, long length) {
        try {
            // Any failure, including a mismatched call type, is rethrown as an unchecked
            // AssertionError.
            DOWNCALL_HANDLE.invokeExact(funcPtr,buffer, offset, length);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
