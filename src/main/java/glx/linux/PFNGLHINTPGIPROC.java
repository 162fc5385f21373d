/*
 * Adapts a native function pointer that takes two ints and returns nothing, so Java can call one
 * through invoke or supply one backed by a Function through allocate.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLHINTPGIPROC {
    PFNGLHINTPGIPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_INT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,int target,int mode) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, target,mode);
        } catch (Throwable ex) {
            // Any Throwable from the call, checked or not, is rethrown as an unchecked
            // AssertionError with the original as its cause, so callers need not declare
            // Throwable.
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int target,int mode);
    }
}
