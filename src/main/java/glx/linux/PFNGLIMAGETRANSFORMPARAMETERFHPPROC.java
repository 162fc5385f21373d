/*
 * Lets Java call, or be called through, a native function pointer taking two ints and a float and
 * returning nothing, with one descriptor shared by the downcall in invoke and the upcall stub from
 * allocate.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLIMAGETRANSFORMPARAMETERFHPPROC {
    PFNGLIMAGETRANSFORMPARAMETERFHPPROC() {
    }
    private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_INT,glx_h.C_INT,glx_h.C_FLOAT);
    public static FunctionDescriptor descriptor() { return DESCRIPTOR; }
    /**
     * Built once at class load from Function.class, "apply" and the descriptor; allocate then
     * binds it to the given Function, so each stub it makes calls that one instance.
     */
    private static final MethodHandle UPCALL_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UPCALL_HANDLE.bindTo(fi), DESCRIPTOR, arena);
    }
    private static final MethodHandle DOWNCALL_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);
    public static void invoke(MemorySegment funcPtr,int target,int pname,float param) {
        try {
            DOWNCALL_HANDLE.invokeExact(funcPtr, target,pname,param);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
    public interface Function {
        void apply(int target,int pname,float param);
    }
}
