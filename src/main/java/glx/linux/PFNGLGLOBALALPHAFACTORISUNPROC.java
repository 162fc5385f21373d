/*
 * Lets Java call, or be called through, a native pointer to a function taking one int and
 * returning nothing; the class has only static members and cannot be instantiated outside its
 * package.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGLOBALALPHAFACTORISUNPROC {
    PFNGLGLOBALALPHAFACTORISUNPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    /**
     * Built with no fixed address, so the handle's first parameter is the target pointer, which is
     * why invoke takes funcPtr ahead of factor.
     */
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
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
