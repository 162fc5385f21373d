package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTUREATTACHMEMORYNVPROC {

    PFNGLTEXTUREATTACHMEMORYNVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int texture, int memory, long offset);
    }

    /**
     * offset is paired with C_LONG and carried as a Java long. The pairing holds only where C long
     * is 64 bits, which this linux package assumes.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_LONG
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the stub is tied to the provided {@code arena}.
     *
     * @param fi an instance of the functional interface defining the upcall stub implementation
     * @param arena the arena which controls the stub lifetime
     * @return the upcall stub address
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Native code may keep the address only while arena is open. Closing the arena first
        // leaves a dangling pointer.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int texture, int memory, long offset) {
        try {
            // offset must reach invokeExact as a long. Passing an int here would change the call's
            // type and fail at run time.
            DOWN_MH.invokeExact(funcPtr, texture, memory, offset);
        } catch (Throwable ex$) {
            // A Java null funcPtr or a MemorySegment.NULL funcPtr both end up here as an
            // AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
