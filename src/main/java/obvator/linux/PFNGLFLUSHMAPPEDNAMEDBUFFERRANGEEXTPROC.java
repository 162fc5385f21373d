/*
 * Wraps native functions of shape (int, long, long) returning nothing, for calls both from Java
 * and into Java. invoke calls a native function through funcPtr, and allocate builds a native stub
 * that forwards to a Java Function. The one FUNCTION_DESCRIPTOR sets the layout for both
 * directions.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC {

    PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC() {
    }

    public interface Function {
        void apply(int buffer, long offset, long length);
    }

    /**
     * The order C_INT, C_LONG, C_LONG must match the interface's buffer, offset, length.
     */
    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_LONG,
        obvator_h.C_LONG
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC.Function.class, "apply", PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC.FUNCTION_DESCRIPTOR);

    public static MemorySegment allocate(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFLUSHMAPPEDNAMEDBUFFERRANGEEXTPROC.FUNCTION_DESCRIPTOR);

    /**
     * The static types of the arguments form the call-site type of invokeExact, so they must stay
     * int, long, long.
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int buffer, long offset, long length) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,buffer, offset, length);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
