/*
 * Bridges a native function pointer that takes an int and a pointer and returns nothing; the
 * pointer travels as a MemorySegment, so invoke passes only its address and apply receives the
 * native address as a segment.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLIGLOOINTERFACESGIXPROC {
    PFNGLIGLOOINTERFACESGIXPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_POINTER);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    /**
     * Only the address of params reaches native code, with no size, so the segment must be large
     * enough for whatever the callee reads or writes and must stay alive until the call returns.
     */
    public static void invoke(MemorySegment funcPtr,int pname,MemorySegment params) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, pname,params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int pname,MemorySegment params);
    }
}
