/*
 * Bridges native functions that take two C ints and a pointer and return nothing. allocate exposes
 * a Java Function as a native function pointer, and invoke calls native code through an address it
 * is given. Both use FUNCTION_DESCRIPTOR, so the order int, int, pointer must match everywhere.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLFEEDBACKBUFFERXOESPROC {

    PFNGLFEEDBACKBUFFERXOESPROC() {
    }

    /**
     * The buffer argument arrives as a MemorySegment holding the raw native address.
     */
    public interface Function {
        void apply(int n, int type, java.lang.foreign.MemorySegment buffer);
    }

    private static final FunctionDescriptor FUNCTION_DESCRIPTOR = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return PFNGLFEEDBACKBUFFERXOESPROC.FUNCTION_DESCRIPTOR;
    }

    private static final MethodHandle UPCALL_HANDLE = obvator_h.upcallHandle(PFNGLFEEDBACKBUFFERXOESPROC.Function.class, "apply", PFNGLFEEDBACKBUFFERXOESPROC.FUNCTION_DESCRIPTOR);

    /**
     * The returned stub stays callable only while scope is alive; once the arena closes, native
     * code must not call it.
     */
    public static MemorySegment allocate(PFNGLFEEDBACKBUFFERXOESPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(PFNGLFEEDBACKBUFFERXOESPROC.UPCALL_HANDLE.bindTo(fi), PFNGLFEEDBACKBUFFERXOESPROC.FUNCTION_DESCRIPTOR, scope);
    }

    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(PFNGLFEEDBACKBUFFERXOESPROC.FUNCTION_DESCRIPTOR);

    public static void invoke(java.lang.foreign.MemorySegment funcPtr,int n, int type, java.lang.foreign.MemorySegment buffer) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr,n, type, buffer);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
