/*
 * Wraps a native function pointer of four arguments, three ints and a final char-sized value
 * carried as a byte, that returns nothing; invoke calls such a pointer and allocate exposes a Java
 * Function as one.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLHISTOGRAMEXTPROC {
    PFNGLHISTOGRAMEXTPROC() {
    }
    /**
     * The layout order here fixes the argument order in invoke and apply; moving the char layout
     * would break the match with invoke's (MemorySegment, int, int, int, byte) call, and
     * invokeExact would fail.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_INT,glx_h.C_INT,glx_h.C_CHAR);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,int target,int width,int internalformat,byte sink) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, target,width,internalformat,sink);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int target,int width,int internalformat,byte sink);
    }
}
