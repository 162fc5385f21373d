/*
 * Adapts a native function pointer taking two ints and a pointer with no result: invoke sends
 * target, pname and the address of params, and allocate yields a pointer that calls a given
 * Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLIMAGETRANSFORMPARAMETERIVHPPROC {
    PFNGLIMAGETRANSFORMPARAMETERIVHPPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_INT,glx_h.C_POINTER);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    /**
     * funcPtr must hold a valid address of a function with exactly this signature; the handle
     * cannot check that, so a mismatched or stale pointer misbehaves in native code rather than
     * failing in Java.
     */
    public static void invoke(MemorySegment funcPtr,int target,int pname,MemorySegment params) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, target,pname,params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int target,int pname,MemorySegment params);
    }
}
