/*
 * Wraps a native function pointer taking two ints and a pointer and returning nothing; invoke
 * passes params by address only, and allocate builds a pointer native code can call that forwards
 * to a Java Function.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLIMAGETRANSFORMPARAMETERFVHPPROC {
    PFNGLIMAGETRANSFORMPARAMETERFVHPPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_INT,glx_h.C_POINTER);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,int target,int pname,MemorySegment params) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, target,pname,params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    /**
     * apply must not throw, because an exception that escapes an upcall terminates the JVM, so
     * implementations have to handle their own errors; params arrives as a MemorySegment carrying
     * the native address.
     */
    public interface Function {
        void apply(int target,int pname,MemorySegment params);
    }
}
