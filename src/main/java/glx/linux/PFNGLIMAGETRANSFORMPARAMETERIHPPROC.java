/*
 * Bridges a native function pointer taking three ints and returning nothing, both to call such a
 * pointer from Java and to expose a Java Function to native code as one, through a shared
 * descriptor.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLIMAGETRANSFORMPARAMETERIHPPROC {
    PFNGLIMAGETRANSFORMPARAMETERIHPPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_INT,glx_h.C_INT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    /**
     * The stub lives exactly as long as the arena: once arena closes, native code must no longer
     * call the returned address, and an exception escaping apply during a call ends the JVM.
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,int target,int pname,int param) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, target,pname,param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int target,int pname,int param);
    }
}
