/*
 * Bridges a native function pointer that takes one int-sized argument and returns nothing, for
 * downcalls through invoke and for Java callbacks produced by allocate, with both sharing one
 * static descriptor.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGLOBALALPHAFACTORUISUNPROC {
    PFNGLGLOBALALPHAFACTORUISUNPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    /**
     * Values above Integer.MAX_VALUE travel as their two's-complement bits, so 3000000000 is
     * passed as (int) 3000000000L, which is -1294967296, and Integer.toUnsignedLong recovers it on
     * the Java side.
     */
    public static void invoke(MemorySegment funcPtr,int factor) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, factor);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int factor);
    }
}
