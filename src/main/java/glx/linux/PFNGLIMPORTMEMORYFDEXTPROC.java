/*
 * Wraps a native function pointer that takes an int, a long and two more ints and returns nothing,
 * called from Java through invoke or offered to native code through allocate.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLIMPORTMEMORYFDEXTPROC {
    PFNGLIMPORTMEMORYFDEXTPROC() {
    }
    /**
     * The long sits second, and C_LONG must carry a Java long here because invokeExact requires
     * that carrier, so a size such as 5000000000 passes without truncation.
     */
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_LONG,glx_h.C_INT,glx_h.C_INT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,int memory,long size,int handleType,int fd) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, memory,size,handleType,fd);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int memory,long size,int handleType,int fd);
    }
}
